/*
 * Bundles an Effect with its EvsaRex list, both held as fixed references.
 */
package com.torronex.bean

class EffectWrapper(val effect:Effect,evsaRexList: List<EvsaRex>) {
    val evsaRexList:List<EvsaRex>;

    init {
        this.evsaRexList=evsaRexList;
    }
}
