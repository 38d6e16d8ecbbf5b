/*
 * Builds a filtered CpuInfo once at construction, dropping the summary key "processor" and the
 * per-core keys "bogomips" and "cpu mhz", then returns that same instance on every read.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Exposes [CpuInfo] without the summary keys in [ignoredKeys] and the per-core keys in [ignoredCoreKeys].
 */
internal class FilteredCpuInfo(cpuInfo: CpuInfo) : ValueSource<CpuInfo>() {

    private val pivot: CpuInfo = run {
        val summaryInfo = cpuInfo.dispatch().filter {
            // Keys are lowercased before matching, so "Processor" is dropped too; entries in both
            // sets must stay lowercase.
            it.first.lowercase() !in ignoredKeys
        }

        val perCpuInfo =
            cpuInfo.perProcessorInfo.map { it.filter { it.first.lowercase() !in ignoredCoreKeys } }

        CpuInfo.of(summaryInfo, perCpuInfo)
    }

    override fun readValue(): CpuInfo {
        return pivot
    }

    private companion object {
        val ignoredKeys = setOf("processor")
        val ignoredCoreKeys = setOf("bogomips", "cpu mhz")
    }
}
