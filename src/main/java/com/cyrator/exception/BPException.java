/*
 * Checked exception for the game's own errors; each constructor passes its message and/or cause
 * straight to Exception.
 */
package com.cyrator.exception;

public class BPException extends Exception {

	private static final long serialVersionUID = 1L;

	public BPException() {
		super();
	}

	public BPException(String detailMessage) {
		super(detailMessage);
	}

	public BPException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BPException(Throwable throwable) {
		super(throwable);
	}

}
