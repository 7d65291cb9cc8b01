// Stand-in for Unity Mediation: why a show failed.
package com.unity3d.mediation.errors;

public enum ShowError {
    AD_NOT_LOADED
}
