/*
 * DefaultKeyMapper with previous/next labels in place of plus/minus; everything else, including
 * third code 3, is inherited.
 */
package com.cyviren.easyclick.device;

import com.cyviren.easyclick.StringIds;

public class PrevNextKeyMapper extends DefaultKeyMapper {

    @Override
    public int getFirstCode() {
        return StringIds.shortcut_two_use_prev;
    }

    @Override
    public int getSecondCode() {
        return StringIds.shortcut_three_use_next;
    }
}
