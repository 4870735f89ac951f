package org.seldador.vanilla;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * A convenience class for performing queries against a {@link ContentResolver}.
 *
 * See {@link ContentResolver#query}
 */
public class ContentQuery {
	/**
	 * The URI to be queried.
	 */
	public Uri uri;

	/**
	 * The columns to return for each row, or null to return all columns.
	 */
	public final String[] projection;

	/**
	 * The selection criteria to apply for filtering rows, or null to return
	 * all rows.
	 */
	public final String selection;

	/**
	 * You may include ?s in selection, which will be replaced by the values
	 * from selectionArgs, in order that they appear in the selection. The
	 * values will be bound as Strings.
	 */
	public final String[] selectionArgs;

	/**
	 * How to order the rows, formatted as an SQL ORDER BY clause
	 * (excluding the ORDER BY itself). Passing null will use the default
	 * sort order, which may be unordered.
	 */
	public String sortOrder;

	/**
	 * Not set by the constructor, so these start at 0; query() never reads them.
	 */
	public int index;
	public int type;
	public long timeStamp;

	/**
	 * Creates a new ContentQuery with the following attributes.
	 *
	 * @param uri the URI to query
	 * @param projection the columns to return from the query
	 * @param selection the SQL WHERE clause
	 * @param selectionArgs arguments to pass to selection
	 * @param sortOrder how to order the rows, formatted as an SQL ORDER BY
	 */
	public ContentQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Only uri and sortOrder are non-final and may be reassigned after construction; the other
		// three arguments stay fixed.
		this.uri = uri;
		this.projection = projection;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.sortOrder = sortOrder;
	}

	/**
	 * Runs the query using the provided ContentResolver.
	 *
	 * @param resolver the ContentResolver to use
	 */
	public Cursor query(ContentResolver resolver) {
		// Reads uri and sortOrder at call time, so reassigning them changes every later call. The
		// Cursor may be null and must be closed by the caller.
		return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
	}
}
