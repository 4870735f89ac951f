/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package org.seldador.vanilla;

public final class Placeholder {
}
