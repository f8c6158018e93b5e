package com.zenvenex.kowords;

/**
 * Style ids have the form 0x7f09xxxx; eidt_dialog is entry 0, 2131296256.
 */
public final class R$style {
    public static final int AnimActivityTheme = 2131296258;
    public static final int Dialog_Fullscreen = 2131296257;
    public static final int eidt_dialog = 2131296256;
}
