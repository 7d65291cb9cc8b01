// Stand-in for Unity Mediation: why a load failed.
package com.unity3d.mediation.errors;

public enum LoadError {
    NO_FILL
}
