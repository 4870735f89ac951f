/*
 * Same mappings as DefaultKeyMapper; a separate type that KeyMapperFactory returns for code 0x04.
 */
package com.cyviren.easyclick.device;

public class DefaultKeyMapperAlt extends DefaultKeyMapper {
}
