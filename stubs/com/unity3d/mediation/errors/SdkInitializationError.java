// Stand-in for Unity Mediation: why initialization failed.
package com.unity3d.mediation.errors;

public enum SdkInitializationError {
}
