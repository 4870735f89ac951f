/*
 * Keeps named int constants as public static final fields of a final class, read through the class
 * name; nothing here holds state or runs logic. Each literal initializer makes its field a
 * compile-time constant, copied into using classes when they compile and usable as a switch case
 * label.
 */
package org.seldador.vanilla;

/**
 * View id resource identifiers.
 */
public final class ViewIdResources {
	public static final int menuItemNameTextView = 2131493058;
	public static final int album = 2131493017;
	public static final int divider = 2131493135;
	public static final int done = 2131493146;
	/**
	 * arrow, close, next, previous and controls also name fields in DrawableResources or
	 * LayoutResources with different numbers, so the qualifying class decides which value a caller
	 * gets.
	 */
	public static final int arrow = 2131493136;
	public static final int limiter_scroller = 2131493127;
	public static final int composer = 2131493021;
	public static final int limiter_layout = 2131493128;
	public static final int elapsed = 2131493011;
	public static final int seek_bar = 2131493012;
	public static final int clear_button = 2131493131;
	public static final int duration = 2131493013;
	public static final int cover = 2131492869;
	public static final int title = 2131492870;
	public static final int queue_pos = 2131493016;
	public static final int more = 2131492986;
	public static final int controls = 2131493132;
	public static final int genre = 2131493018;
	public static final int text = 2131493134;
	public static final int edit = 2131493139;
	public static final int value = 2131493141;
	public static final int close = 2131493138;
	public static final int delete = 2131493140;
	public static final int restore_default = 2131493145;
	public static final int year = 2131493020;
	public static final int content = 2131493126;
	public static final int previous = 2131492983;
	public static final int next = 2131492985;
	public static final int play_pause = 2131492984;
	public static final int controls_bottom = 2131493014;
	public static final int track = 2131493019;
	public static final int search_box = 2131493129;
	public static final int format = 2131493022;
	public static final int filter_text = 2131493130;
	public static final int info_table = 2131493015;
	public static final int cover_view = 2131493009;
	public static final int end_action = 2131492981;
	public static final int artist = 2131492871;
	public static final int menuOptionListView = 2131493137;
	/**
	 * sort_direction, ascending and descending each hold a distinct value, so code comparing an
	 * int against them cannot match more than one.
	 */
	public static final int sort_direction = 2131493142;
	public static final int pager = 2131493037;
	public static final int ascending = 2131493143;
	public static final int empty_queue = 2131493133;
	public static final int controls_top = 2131493010;
	public static final int list = 2131492889;
	public static final int descending = 2131493144;
	/**
	 * The last entry has no special role; the fields follow no name or value order, so a field's
	 * place in the list has no meaning.
	 */
	public static final int shuffle = 2131492982;
}
