/*
 * Same as DefaultKeyMapper except that CODE_1001 and CODE_1002 trade places in both directions;
 * the labels and third code 3 match it too. It extends VtmbRemoteKeyMap directly, so it shares no
 * code with that class.
 */
package com.cyviren.easyclick.device;

import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.bluetooth.VtmbRemoteKeyMap;

public class SwappedKeyMapper extends VtmbRemoteKeyMap {

    @Override
    public int toKeyCode(int command) {
        int result = 0;

        switch (command) {
            case 0x4F:
            case 0x7f:
            case 0x7e:
            case 0x55:
                result = CODE_1005;
                break;
            case 0x56:
                result = CODE_1011;
                break;
            // 0x58 gives CODE_1002 and 0x57 gives CODE_1001; unlisted commands give 0.
            case 0x58:
                result = CODE_1002;
                break;
            case 0x57:
                result = CODE_1001;
                break;
        }
        return result;
    }

    @Override
    public int toCommand(int vtmbKeyCode) {
        int result = 0;

        switch (vtmbKeyCode) {
            case 0x60C0:
                result = CODE_1005;
                break;
            case 0x60C1:
                result = CODE_1011;
                break;
            // 0x60C3 gives CODE_1001 and 0x60C2 gives CODE_1002; unlisted codes give 0.
            case 0x60C3:
                result = CODE_1001;
                break;
            case 0x60C2:
                result = CODE_1002;
                break;
        }
        return result;
    }

    @Override
    public int getFourthCode() {
        return StringIds.shortcut_one_use_select;
    }

    @Override
    public int getFirstCode() {
        return StringIds.shortcut_two_use_plus;
    }

    @Override
    public int getSecondCode() {
        return StringIds.shortcut_three_use_minus;
    }

    @Override
    public int getThirdCode() {
        return 3;
    }
}
