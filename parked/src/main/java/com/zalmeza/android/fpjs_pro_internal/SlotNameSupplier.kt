/*
 * Produces one string per SlotRegistry entry, in a fixed order, by calling decodeValue on each
 * entry. The singleton holds two counters, rotation and counter, that invoke and names update on
 * every call. Each guard derives a value from these counters, or from GuardSource values, and
 * throws when its parity or comparison test fails. The init block runs its own guard on first
 * access, so an exception there fails class initialization before any name is produced. invoke
 * sets counter, runs names, and then checks a parity it computed before the call.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0

internal object SlotNameSupplier : Function0<List<String>> {
    // Call counters feeding the parity guards below.
    private var rotation = 0

    /**
     * Starts at 1, but invoke overwrites it before calling names, so the loop begins from the
     * value invoke sets.
     */
    private var counter = 1

    /**
     * Mixes two GuardSource values with fixed masks into a left and a right operand, and throws
     * ArithmeticException when the left one is not greater. All steps use 32-bit Int arithmetic,
     * so the products wrap silently on overflow and the comparison is between wrapped values.
     */
    init {
        val seed = GuardSource.value()
        val invertedSeed = seed.inv()
        val scaledLow = ((0x12b941e5 xor invertedSeed) or (0x12b941e5 and invertedSeed)).inv() * 979
        // (a xor b) + ((a and b) shl 1) equals a + b, so this is scaledLow plus the mask, wrapping
        // on overflow.
        val shiftedLow = (0x301f1dc8 xor scaledLow) + ((scaledLow and 0x301f1dc8) shl 1)
        val scaledHigh = -(-(((0x671821cb xor seed) or (0x671821cb and seed)) * -979))
        // ((a or b) shl 1) - (a xor b) also equals a + b.
        val combined = ((shiftedLow or scaledHigh) shl 1) - (scaledHigh xor shiftedLow)
        val scaledMask = (((seed and 0x12b941e5) or (0x12b941e5 xor seed)).inv() or
            ((invertedSeed and 0x671821cb) or (invertedSeed xor 0x671821cb)).inv()) * 979
        // (a and b) + (a or b) equals a + b, so leftSide is combined + scaledMask.
        val leftSide = (combined and scaledMask) + (scaledMask or combined)
        // GuardSource.value() is read a second time, and the right operand depends only on this
        // second value.
        val otherSeed = GuardSource.value()
        val otherInverted = otherSeed.inv()
        val maskLow = ((otherInverted and 0x4e3dc246) or (0x4e3dc246 xor otherInverted)).inv()
        val maskHigh = (0xd630f90e.toInt() or otherSeed).inv()
        val maskUnion = (maskLow and maskHigh) or (maskLow xor maskHigh)
        val invertedAgain = otherSeed.inv()
        val maskTop = (invertedAgain or 0x29cf06f1).inv()
        val scaledUnion = -(-(((maskUnion and maskTop) or (maskUnion xor maskTop)) * 959))
        // Subtracting -257993094 adds 257993094.
        val rightBase = (0x56610bd4 xor scaledUnion) + ((scaledUnion and 0x56610bd4) shl 1) - -257993094
        val maskLeft = ((0xd630f90e.toInt() xor invertedAgain) or (0xd630f90e.toInt() and invertedAgain)).inv()
        val maskRight = ((0x4e3dc246 and otherSeed) or (0x4e3dc246 xor otherSeed)).inv()
        val maskJoin = (maskLeft and maskRight) or (maskLeft xor maskRight)
        val maskOuter = (otherSeed or 0x29cf06f1).inv()
        val rightScaled = ((maskOuter and maskJoin) or (maskJoin xor maskOuter)) * 959
        // By the same identity, the right side is rightBase + rightScaled.
        if (leftSide <= (rightBase and rightScaled) + (rightScaled or rightBase)) {
            throw ArithmeticException("/ by zero")
        }
    }

    fun names(): List<String> {
        // The order of this list fixes the order of the returned strings, so adding, removing or
        // moving an entry shifts the position of every later name in the result.
        val entries = listOf<SlotRegistry>(
            SlotRegistry.LilacHolder,
            SlotRegistry.NutmegHolder,
            SlotRegistry.OpalHolder,
            SlotRegistry.PebbleHolder,
            SlotRegistry.QuillHolder,
            SlotRegistry.RowanHolder,
            SlotRegistry.ThistleHolder,
            SlotRegistry.UplandHolder,
            SlotRegistry.VelvetHolder,
            SlotRegistry.WalnutHolder,

            SlotRegistry.AmberHolder,
            SlotRegistry.DriftHolder,
            SlotRegistry.FlintHolder,
            SlotRegistry.StateSlot07,
            SlotRegistry.StateSlot23,
            SlotRegistry.StateSlot24,
            SlotRegistry.StateSlot25,
            SlotRegistry.StateSlot26,
            SlotRegistry.StateSlot28,
            SlotRegistry.StateSlot30,
            SlotRegistry.StateSlot27,
            SlotRegistry.StateSlot38,
            SlotRegistry.StateSlot39,
            SlotRegistry.StateSlot43,
            SlotRegistry.StateSlot44,

            SlotRegistry.Willow,
            SlotRegistry.Fennel,
            SlotRegistry.Garnet,
            SlotRegistry.Indigo,
            SlotRegistry.Jasper,
            SlotRegistry.Kelp,
            SlotRegistry.Lotus,
            SlotRegistry.Mica,
            SlotRegistry.Nutmeg,
            SlotRegistry.Opal,
            SlotRegistry.Poplar,
            SlotRegistry.Rowan,
            SlotRegistry.Sorrel,
            SlotRegistry.Vetch,
            SlotRegistry.Yew,
            SlotRegistry.Zinnia,

            SlotRegistry.Alder,
            SlotRegistry.Basil,
            SlotRegistry.Elder,
            SlotRegistry.Flax,
            SlotRegistry.Gorse,
            SlotRegistry.Granite,
            SlotRegistry.Isthmus,
            SlotRegistry.Juniper2,
            SlotRegistry.Kestrel2,
            SlotRegistry.Lantern,
            SlotRegistry.Meadow,
            SlotRegistry.Pillar,
            SlotRegistry.Quarry,
            SlotRegistry.Upland,
            SlotRegistry.Valley,
            SlotRegistry.Willow2,
            SlotRegistry.Yarrow2,
            SlotRegistry.Zephyr2,

            SlotRegistry.Alder2,
            SlotRegistry.Dogwood,
            SlotRegistry.Elm2,
            SlotRegistry.Fern2,
            SlotRegistry.Gorse2,
            SlotRegistry.Garnet2,

            SlotRegistry.SlotHolder6,
            SlotRegistry.SlotHolder7,
            SlotRegistry.SlotHolder8,
            SlotRegistry.SlotHolder9,
            SlotRegistry.SlotHolder10,
            SlotRegistry.SlotHolder11,
            SlotRegistry.SlotHolder12,
            SlotRegistry.SlotHolder13,
            SlotRegistry.SlotHolder14,
            SlotRegistry.SlotHolder15,
            SlotRegistry.SlotHolder16,
            SlotRegistry.SlotHolder17,
            SlotRegistry.SlotHolder18,
            SlotRegistry.SlotHolder19,
            SlotRegistry.SlotHolder20,
            SlotRegistry.SlotHolder21,
            SlotRegistry.SlotHolder22,
            SlotRegistry.SlotHolder23,
            SlotRegistry.SlotHolder24,
            SlotRegistry.SlotHolder25,
            SlotRegistry.SlotHolder26,
            SlotRegistry.SlotHolder27,
            SlotRegistry.SlotHolder28,
            SlotRegistry.SlotHolder29,
            SlotRegistry.SlotHolder30,
            SlotRegistry.SlotHolder31,
            SlotRegistry.SlotHolder32,
            SlotRegistry.SlotHolder33,
            SlotRegistry.SlotHolder34,
            SlotRegistry.SlotHolder35,
            SlotRegistry.SlotHolder36,
            SlotRegistry.SlotHolder37,
            SlotRegistry.SlotHolder38,
            SlotRegistry.SlotHolder39,
            SlotRegistry.SlotHolder40,
            SlotRegistry.SlotHolder41,
            SlotRegistry.SlotHolder42,
            SlotRegistry.SlotHolder43,
            SlotRegistry.SlotHolder44,
            SlotRegistry.SlotHolder45,
            SlotRegistry.SlotHolder46,
            SlotRegistry.SlotHolder51,
            SlotRegistry.SlotHolder53,
            SlotRegistry.SlotHolder59,
            SlotRegistry.Heron,
            SlotRegistry.Juniper,
            SlotRegistry.StateSlot32,
            SlotRegistry.KnollHolder,
            SlotRegistry.StateSlot08,
            SlotRegistry.StateSlot29,
            SlotRegistry.Kale,
            SlotRegistry.Falcon,
            SlotRegistry.Heath,
            SlotRegistry.Ivy,
            SlotRegistry.Jade,
            SlotRegistry.Orchard,
            SlotRegistry.Birch,
            SlotRegistry.Cedar,
            SlotRegistry.SlotHolder52,
            SlotRegistry.Hyacinth,
            SlotRegistry.FalconHolder,
            SlotRegistry.Hazel2,
            SlotRegistry.Hazel,
            SlotRegistry.Nectar2,
            SlotRegistry.Vetch2,
            SlotRegistry.Wattle,
            SlotRegistry.Xylem,
            SlotRegistry.Acacia2,
            SlotRegistry.Balsa,
            SlotRegistry.Zinnia2,
            SlotRegistry.Yew2,
            SlotRegistry.Quince,
            SlotRegistry.Rowan2,
            SlotRegistry.Thistle2,
            SlotRegistry.Umber2,
            SlotRegistry.Sorrel2,
            SlotRegistry.Fennel2,
            SlotRegistry.Clover2,
            SlotRegistry.Echo,
            SlotRegistry.Daisy2,
            SlotRegistry.Rampart,
            SlotRegistry.Tundra,
            SlotRegistry.Summit,
            SlotRegistry.Beryl,
            SlotRegistry.Cobalt,
            SlotRegistry.Elm,
            SlotRegistry.Dahlia,
            SlotRegistry.Xenon,
            SlotRegistry.Yarrow,
            SlotRegistry.Zephyr,
            SlotRegistry.Acacia,
            SlotRegistry.Kelp2,
            SlotRegistry.Jasmine,
            SlotRegistry.Maple2,
            SlotRegistry.Laurel,
            SlotRegistry.Oak2,
            SlotRegistry.Nettle,
            SlotRegistry.Wren,
            SlotRegistry.SableHolder,
            SlotRegistry.CedarHolder,
            SlotRegistry.BrambleHolder,
            SlotRegistry.Kestrel,
            SlotRegistry.Lichen,
            SlotRegistry.Marsh,
            SlotRegistry.Nectar,
            SlotRegistry.Oak,
            SlotRegistry.Maple,
            SlotRegistry.Pine,
            SlotRegistry.Reed,
            SlotRegistry.Sage,
            SlotRegistry.Tansy,
            SlotRegistry.Umber
        )
        // Sized to the entry count, because exactly one name is added per entry.
        val names = ArrayList<String>(entries.size)
        for (entry in entries) {
            val current = counter
            // ((c or 7) shl 1) - (c xor 7) is c + 7, so rotation = (counter + 7) % 128, and
            // counter then advances by 16 mod 128 per entry. For example, counter 43 gives
            // rotation 50 and next counter 59; counter stays odd and rotation stays even.
            rotation = (((current or 7) shl 1) - (current xor 7)) % 128
            // Each entry's decodeValue result is appended unchanged. An exception from it
            // propagates out of names, and no partial list is returned.
            names.add(entry.decodeValue())
            counter = (rotation + 9) % 128
        }

        // A second guard compares a value built from a fresh GuardSource value with one built from
        // this object's identity hash code, and throws ArithmeticException when the first is not
        // greater.
        val seed = GuardSource.value()
        val invertedSeed = seed.inv()
        val maskLow = ((invertedSeed and 0xe73ded6) or (0xe73ded6 xor invertedSeed)).inv()
        val shiftedLow = -34206235 - (((maskLow and 0x90000009.toInt()) or (maskLow xor 0x90000009.toInt())) * -245).inv()
        val scaledHigh = -(-((0xe73ded6 or seed).inv() * -245))
        val maskHigh = ((seed and 0xe73ded6) or (0xe73ded6 xor seed)).inv()
        // The identity hash stays the same for this singleton throughout one process, but it can
        // differ between runs.
        val identityHash = System.identityHashCode(this)
        val invertedHash = identityHash.inv()
        val hashMask = ((invertedHash and 0xf1c97a95.toInt()) or (0xf1c97a95.toInt() xor invertedHash)).inv()
        val scaledHash = ((hashMask and 0x226004a) or (0x226004a xor hashMask)) * 446
        val hashOuter = ((identityHash and 0xf3ef7adf.toInt()) or (0xf3ef7adf.toInt() xor identityHash)).inv()
        if ((shiftedLow and scaledHigh) + (scaledHigh or shiftedLow) +
            ((maskHigh and 0x67fea160) or (0x67fea160 xor maskHigh)) * 245
            <= (0xe1f9ce1c.toInt() xor scaledHash) + ((scaledHash and 0xe1f9ce1c.toInt()) shl 1) +
            ((hashOuter and 0x21c16800) or (0x21c16800 xor hashOuter)) * 446 - 1103855380
        ) {
            throw ArithmeticException("/ by zero")
        }

        return names
    }

    override operator fun invoke(): List<String> {
        val current = rotation
        // ((r or 0x2b) shl 1) - (r xor 0x2b) is rotation + 43. From the start value 0 this gives
        // 43, which is odd, so no throw. Because names leaves rotation even, later calls also get
        // an odd step.
        val step = ((current or 0x2b) shl 1) - (current xor 0x2b)
        counter = step % 128
        val parity = step % 2
        val names = names()
        // The parity is taken before names runs, because names rewrites both counters.
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
        return names
    }
}
