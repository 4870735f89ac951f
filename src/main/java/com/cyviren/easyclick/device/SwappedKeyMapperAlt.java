/*
 * Same mappings as SwappedKeyMapper; a separate type KeyMapperFactory returns for code 0x03.
 */
package com.cyviren.easyclick.device;

public class SwappedKeyMapperAlt extends SwappedKeyMapper {
}
