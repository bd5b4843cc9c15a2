/*
 * IOException whose message ends with the status code, e.g. "Not Found, status code: 404",
 * optionally wrapping a cause.
 */
package app.imageload;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class StatusIOException extends IOException {
	public StatusIOException(int statusCode, String responseMessage, @Nullable IOException cause) {
		super(responseMessage + ", status code: " + statusCode, cause);
	};
}
