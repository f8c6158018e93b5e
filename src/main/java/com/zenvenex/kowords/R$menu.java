package com.zenvenex.kowords;

/**
 * Menu ids have the form 0x7f0axxxx; main is 0x7f0a0000, the only entry.
 */
public final class R$menu {
    public static final int main = 2131361792;
}
