package com.telveto.cocosnativeboilerplate.cocos;

/** Aapt-generated resource index. Do not edit. */
public final class R$integer {
    private R$integer() {
    }
}
