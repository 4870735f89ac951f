/*
 * DefaultKeyMapper with previous/next shortcut labels and third code 1 instead of 3; key mappings
 * and the select label are inherited.
 */
package com.cyviren.easyclick.device;

import com.cyviren.easyclick.StringIds;

public class PrevNextAltKeyMapper extends DefaultKeyMapper {

    @Override
    public int getThirdCode() {
        return 1;
    }

    @Override
    public int getFirstCode() {
        return StringIds.shortcut_two_use_prev;
    }

    @Override
    public int getSecondCode() {
        return StringIds.shortcut_three_use_next;
    }
}
