/*
 * Puts the header at the top of any log file that is missing or empty when it is opened.
 */
package com.cyviren.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import ch.qos.logback.core.rolling.RollingFileAppender;

/**
 * A rolling file appender that writes a header (device and version details) at the top of each new
 * log file.
 */
public class HeaderRollingFileAppender<E> extends RollingFileAppender<E> {
	private String header = "";

	public void setHeader(String header) {
		this.header = header == null ? "" : header;
	}

	@Override
	protected boolean openFile(String fileName) throws IOException {
		// Measured before super.openFile creates the file; a missing file also reads as length 0.
		boolean fresh = new File(fileName).length() == 0;
		boolean opened = super.openFile(fileName);
		if (fresh && !header.isEmpty()) {
			OutputStream out = getOutputStream();
			// The header goes to the stream as raw UTF-8 bytes, ahead of the first event.
			out.write(header.getBytes("UTF-8"));
			out.flush();
		}
		return opened;
	}
}
