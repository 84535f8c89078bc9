// Stand-in for the Odnoklassniki SDK's request mode.
package ru.ok.android.sdk;

import java.util.EnumSet;

public enum f_2 {
    SIGNED;

    public static EnumSet<f_2> b() {
        return EnumSet.of(SIGNED);
    }
}
