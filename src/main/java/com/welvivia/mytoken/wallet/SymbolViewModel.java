/*
 * Holds one symbol LiveData, created on the first getSymbol call and returned on every later call,
 * so all callers share the same instance.
 */
package com.welvivia.mytoken.wallet;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SymbolViewModel extends ViewModel {

    private MutableLiveData<String> symbol;

    public MutableLiveData<String> getSymbol(){
        if(symbol == null){
            symbol = new MutableLiveData<>();
        }
        return symbol;
    }
}
