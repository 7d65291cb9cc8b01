// Stand-in for Unity Mediation: a reward handed on a rewarded ad.
package com.unity3d.mediation;

public interface IReward {
}
