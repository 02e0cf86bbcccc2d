/*
 * Keeps registry wrappers (Matryoshka) keyed by broadcast action and swaps one in for a receiver
 * being registered. despatchTask checks the filter's actions from last to first and gives the
 * first wrapper whose nest accepts. It records that wrapper against the original receiver and
 * returns it, or returns the receiver unchanged. finishTask reverses this by returning the
 * recorded wrapper and removing it from both maps.
 */
package com.quavetia.sai.jonsnow;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 套娃盒
 */
public class MatryoshkaBox {
    
    static MatryoshkaBox instance = new MatryoshkaBox();
    public static MatryoshkaBox getBox(){
        return instance;
    }

    /**
     * The outer map is concurrent, but each per-action list is a plain ArrayList.
     */
    ConcurrentHashMap<String,ArrayList<Matryoshka>> matryoshkaArmy = new ConcurrentHashMap<>();
    ConcurrentHashMap<BroadcastReceiver,Matryoshka> soldiers = new ConcurrentHashMap<>();

    private MatryoshkaBox() {
    }
    
    /**
     * The same wrapper can be added more than once, and an action gets its list on first use.
     */
    public void joinArmy(String action, Matryoshka matryoshka){
        ArrayList<Matryoshka> arr = matryoshkaArmy.get(action);
        if (arr == null){
            arr = new ArrayList<>();
            matryoshkaArmy.put(action, arr);
        }
        arr.add(matryoshka);
    }
    
    public BroadcastReceiver despatchTask(BroadcastReceiver receiver,IntentFilter filter){
        for (int i = filter.countActions() -1; i >= 0 ; i--) {
            String action = filter.getAction(i);
            ArrayList<Matryoshka> matryoshkas = matryoshkaArmy.get(action);
            if (matryoshkas != null){
                for (Matryoshka m : matryoshkas){
                    // The first wrapper whose nest returns true wins, and later candidates are not
                    // checked.
                    if (m.nest(receiver,filter)){
                        soldiers.put(receiver,m);
                        return m;
                    }
                }
            }
        }
        return receiver;
    }
    
    public BroadcastReceiver finishTask(BroadcastReceiver receiver){
        Matryoshka remove = soldiers.get(receiver);
        if (remove != null){
            soldiers.remove(receiver);
            // Dropping the wrapper from its action's list means despatchTask can't hand it out
            // again.
            matryoshkaArmy.get(remove.getAction()).remove(remove);
            return remove;
        }else {
            return receiver;
        }
    }
    
    public static abstract class Matryoshka extends BroadcastReceiver {
        public abstract boolean nest(BroadcastReceiver receiver, IntentFilter filter);
        public abstract String getAction();
    }
    
    
}
