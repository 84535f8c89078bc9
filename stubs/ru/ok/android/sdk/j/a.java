// Stand-in for the Odnoklassniki SDK's authorisation type.
package ru.ok.android.sdk.j;

public enum a {
    ANY
}
