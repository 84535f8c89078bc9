package com.telveto.cocosnativeboilerplate.cocos;

/** Aapt-generated resource index. Do not edit. */
public final class R$style {
    private R$style() {
    }
}
