package com.torronex.bean.bluetooth

/**
 * The root certificate for certificate-based provisioning, once one is stored; without it the
 * lights are provisioned without a certificate.
 */
class CertCacheService private constructor() {

    private var rootCert: ByteArray? = null

    fun getRootCert(): ByteArray? = rootCert

    fun setRootCert(cert: ByteArray?) {
        rootCert = cert
    }

    companion object {
        private val instance = CertCacheService()

        @JvmStatic
        fun getInstance(): CertCacheService = instance
    }
}
