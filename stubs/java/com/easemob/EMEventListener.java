package com.easemob;

/**
 * Stands in for the EaseMob IM SDK's event listener (com.easemob.EMEventListener).
 */
public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
