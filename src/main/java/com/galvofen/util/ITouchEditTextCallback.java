/*
 * Callback with one method, onTouched, that receives a boolean touched flag.
 */
package com.galvofen.util;

public interface ITouchEditTextCallback {
	public abstract void onTouched(boolean touched);
}
