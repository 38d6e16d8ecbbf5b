package com.zalmeza.android.fpjs_pro_internal

/**
 * Предоставляет информацию о CPU в разбитом на группы виде.
 */
data class CpuInfo(val commonInfo: List<Pair<String, String>>, val perProcessorInfo: List<List<Pair<String, String>>>) {

    /**
     * Factories
     */
    companion object {
        /**
         * Shared value with no entries; equals any CpuInfo built from two empty lists.
         */
        val EMPTY = CpuInfo(commonInfo = emptyList(), perProcessorInfo = emptyList())

        /**
         * Same as the constructor; the lists are kept as passed.
         */
        fun of(commonInfo: List<Pair<String, String>>, perProcessorInfo: List<List<Pair<String, String>>>) =
            CpuInfo(commonInfo, perProcessorInfo)
    }
}
