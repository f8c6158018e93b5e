package com.zenvenex.kowords;

public final class R {}
