/*
 * A ViewModel with no fields or methods of its own.
 */
package com.welvivia.mytoken.creator.certification.vm;

import android.arch.lifecycle.ViewModel;

public class PushlishViewModel extends ViewModel {
}
