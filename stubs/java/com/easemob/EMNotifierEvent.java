package com.easemob;

/**
 * Stands in for the EaseMob IM SDK's event (com.easemob.EMNotifierEvent); the data of a message event is the EMMessage.
 */
public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck, EventNewCMDMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}

	@Override
	public String toString() {
		return event + ":" + data;
	}
}
