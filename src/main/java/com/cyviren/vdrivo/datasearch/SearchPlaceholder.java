/*
 * Empty class with no members or behavior.
 */
package com.cyviren.vdrivo.datasearch;

public class SearchPlaceholder
{

}
