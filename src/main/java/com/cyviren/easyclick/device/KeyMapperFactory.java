/*
 * Picks the key mapper class for a remote's mapper type code.
 */
package com.cyviren.easyclick.device;

import com.cyviren.vdrivo.bluetooth.VtmbRemoteKeyMap;

public class KeyMapperFactory {

    public static VtmbRemoteKeyMap create(int keyMapperType) {
        VtmbRemoteKeyMap keyMapper;
        // 2 and 3 give the swapped pair, 4 the plain alternate, 5 and 6 the previous/next labels;
        // every other code, including 0 and 1, gives DefaultKeyMapper.
        switch (keyMapperType) {
            case 0x02:
                keyMapper = new SwappedKeyMapper();
                break;
            case 0x03:
                keyMapper = new SwappedKeyMapperAlt();
                break;
            case 0x04:
                keyMapper = new DefaultKeyMapperAlt();
                break;
            case 0x05:
                keyMapper = new PrevNextKeyMapper();
                break;
            case 0x06:
                keyMapper = new PrevNextAltKeyMapper();
                break;
            default:
                keyMapper = new DefaultKeyMapper();
                break;
        }
        return keyMapper;
    }
}
