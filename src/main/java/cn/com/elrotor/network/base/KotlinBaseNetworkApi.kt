/*
 * Holds the single INetworkRequiredInfo given to init. It stays null until init runs, and only
 * init can set it.
 */
package cn.com.elrotor.network.base

/**
 * Keeps the app's information for the Kotlin network layer.
 */
object KotlinBaseNetworkApi {
    var networkRequiredInfo: INetworkRequiredInfo? = null
        private set

    fun init(networkRequiredInfo: INetworkRequiredInfo) {
        this.networkRequiredInfo = networkRequiredInfo
    }
}
