package com.zalmeza.android.fpjs_pro_internal

/**
 * Each entry is a stateless singleton. Entries differ from one another only by the numeric code
 * that index returns. Because the class is sealed, the when in index needs no else branch. Adding
 * an entry without giving it a code therefore fails to compile rather than falling back to a
 * default.
 */
sealed class SlotRegistry {
    /**
     * Declaration order matches code order today, but nothing depends on it. index assigns every
     * code explicitly, so moving a declaration leaves all codes unchanged, while editing a number
     * in index changes that entry's code.
     */
    object Beacon : SlotRegistry()
    object Slot1 : SlotRegistry()
    object CinderHolder : SlotRegistry()
    object Slot3 : SlotRegistry()
    object Slot4 : SlotRegistry()
    object Slot5 : SlotRegistry()
    object Slot6 : SlotRegistry()
    object SingletonSlot08 : SlotRegistry()
    object SingletonSlot09 : SlotRegistry()
    object SingletonSlot10 : SlotRegistry()
    object Slot10 : SlotRegistry()
    object SingletonSlot12 : SlotRegistry()
    object SingletonSlot13 : SlotRegistry()
    object SingletonSlot14 : SlotRegistry()
    object SingletonSlot15 : SlotRegistry()
    object SingletonSlot16 : SlotRegistry()
    object Slot16 : SlotRegistry()
    object SingletonSlot18 : SlotRegistry()
    object SingletonSlot19 : SlotRegistry()
    object Slot19 : SlotRegistry()
    object SingletonSlot21 : SlotRegistry()
    object SingletonSlot22 : SlotRegistry()
    object Slot22 : SlotRegistry()
    object SingletonSlot24 : SlotRegistry()
    object SingletonSlot25 : SlotRegistry()
    object Slot25 : SlotRegistry()
    object SingletonSlot30 : SlotRegistry()
    object Slot27 : SlotRegistry()
    object SingletonSlot51 : SlotRegistry()
    object SingletonSlot54 : SlotRegistry()
    object Slot30 : SlotRegistry()
    object Slot31 : SlotRegistry()
    object Slot32 : SlotRegistry()
    object Slot33 : SlotRegistry()
    object Slot34 : SlotRegistry()
    object Slot35 : SlotRegistry()
    object Slot36 : SlotRegistry()
    object Slot37 : SlotRegistry()
    object Slot38 : SlotRegistry()
    object Slot39 : SlotRegistry()
    object Slot40 : SlotRegistry()
    object Slot41 : SlotRegistry()
    object Slot42 : SlotRegistry()
    object Slot43 : SlotRegistry()
    object Slot44 : SlotRegistry()
    object Slot45 : SlotRegistry()
    object Slot46 : SlotRegistry()
    object Slot47 : SlotRegistry()
    object Slot48 : SlotRegistry()
    object Slot49 : SlotRegistry()
    object MarbleHolder : SlotRegistry()
    object HeronHolder : SlotRegistry()
    object OnyxHolder : SlotRegistry()
    object StateSlot06 : SlotRegistry()
    object StateSlot09 : SlotRegistry()
    object StateSlot12 : SlotRegistry()
    object StateSlot14 : SlotRegistry()
    object StateSlot15 : SlotRegistry()
    object StateSlot16 : SlotRegistry()
    object StateSlot17 : SlotRegistry()
    object StateSlot19 : SlotRegistry()
    object StateSlot31 : SlotRegistry()
    object StateSlot32 : SlotRegistry()
    object StateSlot33 : SlotRegistry()
    object StateSlot40 : SlotRegistry()
    object StateSlot42 : SlotRegistry()
    object StateSlot45 : SlotRegistry()
    object StateSlot51 : SlotRegistry()
    object StateSlot57 : SlotRegistry()
    object StateSlot62 : SlotRegistry()
    object Glade : SlotRegistry()
    object Maple : SlotRegistry()
    object Nectar : SlotRegistry()
    object Pine : SlotRegistry()
    object Quartz : SlotRegistry()
    object Reed : SlotRegistry()
    object Sage : SlotRegistry()
    object Violet : SlotRegistry()
    object SlotHolder49 : SlotRegistry()
    object SlotHolder54 : SlotRegistry()
    object SlotHolder55 : SlotRegistry()
    object SlotHolder58 : SlotRegistry()
    object SlotHolder60 : SlotRegistry()
    object Slot83 : SlotRegistry()
    object Slot84 : SlotRegistry()
    object StateSlot20 : SlotRegistry()
    object StateSlot47 : SlotRegistry()
    object StateSlot53 : SlotRegistry()
    object StateSlot56 : SlotRegistry()
    object StateSlot61 : SlotRegistry()
    object Fern : SlotRegistry()
    object SlotHolder47 : SlotRegistry()
    object SlotHolder50 : SlotRegistry()
    object SlotHolder56 : SlotRegistry()
    object Slot94 : SlotRegistry()
    object ParamKeyHolder : SlotRegistry()
    object StateSlot21 : SlotRegistry()
    object Slot97 : SlotRegistry()
    object Slot98 : SlotRegistry()
    object SingletonSlot29 : SlotRegistry()
    object SingletonSlot31 : SlotRegistry()
    object Slot101 : SlotRegistry()
    object StateSlot52 : SlotRegistry()
    object StateSlot54 : SlotRegistry()
    object StateSlot59 : SlotRegistry()
    object Slot105 : SlotRegistry()
    object Oak : SlotRegistry()
    object Slot107 : SlotRegistry()
    object Slot108 : SlotRegistry()
    object StateSlot13 : SlotRegistry()
    object StateSlot37 : SlotRegistry()
    object Slot111 : SlotRegistry()
    object Slot112 : SlotRegistry()
    object Slot113 : SlotRegistry()
    object Slot114 : SlotRegistry()
    object SingletonSlot39 : SlotRegistry()
    object Slot116 : SlotRegistry()
    object StateSlot34 : SlotRegistry()
    object StateSlot35 : SlotRegistry()
    object StateSlot36 : SlotRegistry()
    object StateSlot60 : SlotRegistry()
    object Slot121 : SlotRegistry()
    object IrisHolder : SlotRegistry()
    object MicaHolder : SlotRegistry()
    object StateSlot55 : SlotRegistry()
    object SingletonSlot42 : SlotRegistry()
    object CachedFingerprintLoader : SlotRegistry()
    object TimestampSource : SlotRegistry()
    object CharTable : SlotRegistry()
    object Slot129 : SlotRegistry()
    object Slot130 : SlotRegistry()
    object ThreadIds : SlotRegistry()
    object Harbor : SlotRegistry()
    object Umber : SlotRegistry()
    object Teak : SlotRegistry()
    object Ulva : SlotRegistry()
    object Clover : SlotRegistry()
    object Daisy : SlotRegistry()
    object Harbor2 : SlotRegistry()
    object Ivy2 : SlotRegistry()
    object Pine2 : SlotRegistry()
    object SlotHolder5 : SlotRegistry()
    object MetricsSeries : SlotRegistry()
    object StateSlot46 : SlotRegistry()
    object Slot144 : SlotRegistry()
    object StateSlot58 : SlotRegistry()
    object Slot146 : SlotRegistry()
    object StateSlot10 : SlotRegistry()
    object StateSlot11 : SlotRegistry()
    object NectarHolder : SlotRegistry()
    object StateSlot63 : SlotRegistry()
    object GravelHolder : SlotRegistry()
    object StateSlot64 : SlotRegistry()
    object SlotHolder48 : SlotRegistry()
    object Thistle : SlotRegistry()
    object Juniper : SlotRegistry()
    object Iris : SlotRegistry()
    object StateSlot49 : SlotRegistry()
    object StateSlot48 : SlotRegistry()
    object LoamHolder : SlotRegistry()
    object Slot160 : SlotRegistry()
    object Slot161 : SlotRegistry()
    object StateSlot50 : SlotRegistry()
    object SingletonSlot47 : SlotRegistry()
    object Slot164 : SlotRegistry()
    object Slot165 : SlotRegistry()
    object Slot166 : SlotRegistry()
    object Slot167 : SlotRegistry()
    object Slot168 : SlotRegistry()
    object Slot169 : SlotRegistry()
    object Slot170 : SlotRegistry()
    object Slot171 : SlotRegistry()
    object Slot172 : SlotRegistry()
    object Slot173 : SlotRegistry()
    object Status : SlotRegistry()
    object Slot175 : SlotRegistry()
    object Slot176 : SlotRegistry()
    object Slot177 : SlotRegistry()
    object Slot178 : SlotRegistry()
    object Slot179 : SlotRegistry()
    object Slot180 : SlotRegistry()
    object Slot181 : SlotRegistry()
    object LocationFetcher : SlotRegistry()
    object LocationProvider : SlotRegistry()
    object Slot184 : SlotRegistry()
    object Slot185 : SlotRegistry()
    object Slot186 : SlotRegistry()
    object DisplayHolder : SlotRegistry()
    object BuildInfo : SlotRegistry()
    object CpuInfo : SlotRegistry()
    object CameraEnumerator : SlotRegistry()
    object GlEsVersionProvider : SlotRegistry()
    object Slot192 : SlotRegistry()
    object Slot193 : SlotRegistry()
    object InputDeviceData : SlotRegistry()
    object AndroidIdProvider : SlotRegistry()
    object TimeRange : SlotRegistry()
    object ChildrenProvider : SlotRegistry()
    object Slot198 : SlotRegistry()
    object InputDeviceCollector : SlotRegistry()
    object Slot200 : SlotRegistry()
    object Named : SlotRegistry()
    object DeviceInfo : SlotRegistry()
    object StorageResult : SlotRegistry()
    object KeyValuePair : SlotRegistry()
    object DescriptorProvider : SlotRegistry()
    object AgentPayload : SlotRegistry()
    object DeviceSignalCollector : SlotRegistry()
    object DependencyProvider : SlotRegistry()
    object SensorInfoProvider : SlotRegistry()
    object BoxedInteger : SlotRegistry()
    object StringValueHolder : SlotRegistry()
    object ItemListWrapper : SlotRegistry()
    object KeyPayload : SlotRegistry()
    object ValueSource : SlotRegistry()
    object StringHolder : SlotRegistry()
    object ItemListHolder : SlotRegistry()
    object ResultListHolder : SlotRegistry()
    object TokenHolder : SlotRegistry()
    object FilteredCpuInfo : SlotRegistry()
    object SystemProbe : SlotRegistry()
    object StringResolver : SlotRegistry()
    object TimestampHolder : SlotRegistry()
    object StringDecryptor : SlotRegistry()
    object PackageDataProvider : SlotRegistry()
    object ReflectiveStringDecoder2 : SlotRegistry()
    object PackagePermissions : SlotRegistry()
    object ValueHolder : SlotRegistry()
    object Slot228 : SlotRegistry()
    object MapProbe : SlotRegistry()
    object DeviceFingerprintCollector : SlotRegistry()
    object SignalCollector : SlotRegistry()
    object PermissionEntry : SlotRegistry()
    object Slot233 : SlotRegistry()
    object StringDecoder : SlotRegistry()
    object PermissionParser : SlotRegistry()
    object PhoneType : SlotRegistry()
    object TelephonyInfo : SlotRegistry()
    object Slot238 : SlotRegistry()
    object ReflectiveStringDecoder : SlotRegistry()
    object Kestrel : SlotRegistry()
    object Larch : SlotRegistry()
    object Slot242 : SlotRegistry()
    object RandomSource : SlotRegistry()
    object Slot244 : SlotRegistry()
    object ByteTransformer : SlotRegistry()
    object SlotHolder57 : SlotRegistry()
    object StateSlot41 : SlotRegistry()
    object FingerprintStore : SlotRegistry()
    object JsonSink : SlotRegistry()
    object ByteProcessor : SlotRegistry()
    object Slot251 : SlotRegistry()
    object AsyncResultSuccessOrFailure : SlotRegistry()
    object StateCodeMapper : SlotRegistry()
    object Slot254 : SlotRegistry()
    object Slot255 : SlotRegistry()
    object Slot256 : SlotRegistry()
    object Slot257 : SlotRegistry()
    object LocationRequest : SlotRegistry()
    object Slot259 : SlotRegistry()
    object Slot260 : SlotRegistry()
    object ResponseParserImpl : SlotRegistry()
    object Slot262 : SlotRegistry()
    object Slot263 : SlotRegistry()
    object Slot264 : SlotRegistry()
    object Slot265 : SlotRegistry()
    object DataState : SlotRegistry()
    object Flags : SlotRegistry()
    object QuillHolder : SlotRegistry()
    object NutmegHolder : SlotRegistry()
    object ReflectionProbe : SlotRegistry()
    object AccessHolder : SlotRegistry()
    object UplandHolder : SlotRegistry()
    object VelvetHolder : SlotRegistry()
    object JsonValueReader : SlotRegistry()
    object ValueSink : SlotRegistry()
    object DriftHolder : SlotRegistry()
    object UserProfiles : SlotRegistry()
    object LocationAccuracy : SlotRegistry()
    object StateSlot07 : SlotRegistry()
    object XteaCipher : SlotRegistry()
    object ByteCipher : SlotRegistry()
    object StateSlot23 : SlotRegistry()
    object StateSlot26 : SlotRegistry()
    object StateSlot27 : SlotRegistry()
    object StateSlot28 : SlotRegistry()
    object StateSlot30 : SlotRegistry()
    object StateSlot38 : SlotRegistry()
    object CharPermuter : SlotRegistry()
    object StateSlot43 : SlotRegistry()
    object StateSlot44 : SlotRegistry()
    object SlotHolder11 : SlotRegistry()
    object SlotHolder12 : SlotRegistry()
    object SlotHolder13 : SlotRegistry()
    object SlotHolder15 : SlotRegistry()
    object SlotHolder14 : SlotRegistry()
    object SlotHolder16 : SlotRegistry()
    object SlotHolder17 : SlotRegistry()
    object SlotHolder24 : SlotRegistry()
    object SlotHolder25 : SlotRegistry()
    object SlotHolder26 : SlotRegistry()
    object SlotHolder27 : SlotRegistry()
    object SlotHolder30 : SlotRegistry()
    object SlotHolder31 : SlotRegistry()
    object SlotHolder32 : SlotRegistry()
    object SlotHolder33 : SlotRegistry()
    object SlotHolder34 : SlotRegistry()
    object SlotHolder35 : SlotRegistry()
    object SlotHolder36 : SlotRegistry()
    object SlotHolder37 : SlotRegistry()
    object SlotHolder38 : SlotRegistry()
    object SlotHolder39 : SlotRegistry()
    object SlotHolder40 : SlotRegistry()
    object SlotHolder41 : SlotRegistry()
    object SlotHolder42 : SlotRegistry()
    object SlotHolder43 : SlotRegistry()
    object SlotHolder44 : SlotRegistry()
    object SlotHolder45 : SlotRegistry()
    object Willow : SlotRegistry()
    object Fennel : SlotRegistry()
    object Garnet : SlotRegistry()
    object Indigo : SlotRegistry()
    object Jasper : SlotRegistry()
    object Kelp : SlotRegistry()
    object Lotus : SlotRegistry()
    object Mica : SlotRegistry()
    object Nutmeg : SlotRegistry()
    object Opal : SlotRegistry()
    object Poplar : SlotRegistry()
    object Rowan : SlotRegistry()
    object Sorrel : SlotRegistry()
    object Vetch : SlotRegistry()
    object Yew : SlotRegistry()
    object Zinnia : SlotRegistry()
    object Alder : SlotRegistry()
    object Basil : SlotRegistry()
    object Flax : SlotRegistry()
    object Elder : SlotRegistry()
    object Gorse : SlotRegistry()
    object Granite : SlotRegistry()
    object Isthmus : SlotRegistry()
    object Juniper2 : SlotRegistry()
    object SlotHolder8 : SlotRegistry()
    object SlotHolder9 : SlotRegistry()
    object SlotHolder10 : SlotRegistry()
    object Kestrel2 : SlotRegistry()
    object Lantern : SlotRegistry()
    object Meadow : SlotRegistry()
    object Pillar : SlotRegistry()
    object Quarry : SlotRegistry()
    object Upland : SlotRegistry()
    object Valley : SlotRegistry()
    object Willow2 : SlotRegistry()
    object Yarrow2 : SlotRegistry()
    object Zephyr2 : SlotRegistry()
    object Alder2 : SlotRegistry()
    object Dogwood : SlotRegistry()
    object Elm2 : SlotRegistry()
    object Fern2 : SlotRegistry()
    object Gorse2 : SlotRegistry()
    object Garnet2 : SlotRegistry()
    object SlotHolder51 : SlotRegistry()
    object SlotHolder59 : SlotRegistry()
    object SlotHolder18 : SlotRegistry()
    object SlotHolder19 : SlotRegistry()
    object SlotHolder20 : SlotRegistry()
    object SlotHolder21 : SlotRegistry()
    object SlotHolder22 : SlotRegistry()
    object SlotHolder23 : SlotRegistry()
    object SlotHolder29 : SlotRegistry()
    object SlotHolder28 : SlotRegistry()
    object SlotHolder46 : SlotRegistry()
    object SlotHolder6 : SlotRegistry()
    object SlotHolder7 : SlotRegistry()
    object SlotHolder53 : SlotRegistry()
    object Slot375 : SlotRegistry()
    object LocationPermissionProvider : SlotRegistry()
    object ContextInfo : SlotRegistry()
    object KnollHolder : SlotRegistry()
    object StateSlot08 : SlotRegistry()
    object StateSlot29 : SlotRegistry()
    object Kale : SlotRegistry()
    object Falcon : SlotRegistry()
    object Heath : SlotRegistry()
    object Ivy : SlotRegistry()
    object Jade : SlotRegistry()
    object Orchard : SlotRegistry()
    object Birch : SlotRegistry()
    object Cedar : SlotRegistry()
    object SlotHolder52 : SlotRegistry()
    object Hyacinth : SlotRegistry()
    object ValueResolver : SlotRegistry()
    object Hazel2 : SlotRegistry()
    object Hazel : SlotRegistry()
    object Nectar2 : SlotRegistry()
    object Vetch2 : SlotRegistry()
    object Wattle : SlotRegistry()
    object Xylem : SlotRegistry()
    object Acacia2 : SlotRegistry()
    object Balsa : SlotRegistry()
    object Zinnia2 : SlotRegistry()
    object Yew2 : SlotRegistry()
    object Quince : SlotRegistry()
    object Rowan2 : SlotRegistry()
    object Thistle2 : SlotRegistry()
    object Umber2 : SlotRegistry()
    object Sorrel2 : SlotRegistry()
    object Fennel2 : SlotRegistry()
    object Clover2 : SlotRegistry()
    object Echo : SlotRegistry()
    object Daisy2 : SlotRegistry()
    object Rampart : SlotRegistry()
    object Tundra : SlotRegistry()
    object Summit : SlotRegistry()
    object Beryl : SlotRegistry()
    object Cobalt : SlotRegistry()
    object Elm : SlotRegistry()
    object Dahlia : SlotRegistry()
    object Xenon : SlotRegistry()
    object Yarrow : SlotRegistry()
    object Zephyr : SlotRegistry()
    object Acacia : SlotRegistry()
    object Kelp2 : SlotRegistry()
    object Jasmine : SlotRegistry()
    object Maple2 : SlotRegistry()
    object Laurel : SlotRegistry()
    object Oak2 : SlotRegistry()
    object Nettle : SlotRegistry()
    object Wren : SlotRegistry()
    object SableHolder : SlotRegistry()
    object CedarHolder : SlotRegistry()
    object BrambleHolder : SlotRegistry()

    // Numeric code of each entry.
    val index: Int
        get() = when (this) {
            // Codes run in sequence from 0 to 431 with no gaps, one per entry. The 432 entries
            // therefore fit a table of size 432 indexed by code. Nothing checks that two branches
            // return different numbers, so a repeated code would make two entries look identical
            // to anything keyed by it.
            Beacon -> 0
            Slot1 -> 1
            CinderHolder -> 2
            Slot3 -> 3
            Slot4 -> 4
            Slot5 -> 5
            Slot6 -> 6
            // Digits inside a name are not the code. For example, SingletonSlot08 is 7,
            // SingletonSlot30 is 26 and StateSlot06 is 53. Read codes from this when, never from
            // names.
            SingletonSlot08 -> 7
            SingletonSlot09 -> 8
            SingletonSlot10 -> 9
            // Some names happen to match their codes, such as Slot10 -> 10 and Slot30 through
            // Slot49 -> 30 to 49. This holds entry by entry only, so a name with a number is not a
            // rule for the code.
            Slot10 -> 10
            SingletonSlot12 -> 11
            SingletonSlot13 -> 12
            SingletonSlot14 -> 13
            SingletonSlot15 -> 14
            SingletonSlot16 -> 15
            Slot16 -> 16
            SingletonSlot18 -> 17
            SingletonSlot19 -> 18
            Slot19 -> 19
            SingletonSlot21 -> 20
            SingletonSlot22 -> 21
            Slot22 -> 22
            SingletonSlot24 -> 23
            SingletonSlot25 -> 24
            Slot25 -> 25
            // Here the name's number is higher than the code, while the next entry, Slot27,
            // matches its code again. The two naming schemes are interleaved and follow no shared
            // count.
            SingletonSlot30 -> 26
            Slot27 -> 27
            SingletonSlot51 -> 28
            SingletonSlot54 -> 29
            Slot30 -> 30
            Slot31 -> 31
            Slot32 -> 32
            Slot33 -> 33
            Slot34 -> 34
            Slot35 -> 35
            Slot36 -> 36
            Slot37 -> 37
            Slot38 -> 38
            Slot39 -> 39
            Slot40 -> 40
            Slot41 -> 41
            Slot42 -> 42
            Slot43 -> 43
            Slot44 -> 44
            Slot45 -> 45
            Slot46 -> 46
            Slot47 -> 47
            Slot48 -> 48
            Slot49 -> 49
            MarbleHolder -> 50
            HeronHolder -> 51
            OnyxHolder -> 52
            StateSlot06 -> 53
            StateSlot09 -> 54
            StateSlot12 -> 55
            StateSlot14 -> 56
            StateSlot15 -> 57
            StateSlot16 -> 58
            StateSlot17 -> 59
            StateSlot19 -> 60
            StateSlot31 -> 61
            StateSlot32 -> 62
            StateSlot33 -> 63
            StateSlot40 -> 64
            StateSlot42 -> 65
            StateSlot45 -> 66
            StateSlot51 -> 67
            StateSlot57 -> 68
            StateSlot62 -> 69
            Glade -> 70
            Maple -> 71
            Nectar -> 72
            Pine -> 73
            Quartz -> 74
            Reed -> 75
            Sage -> 76
            Violet -> 77
            SlotHolder49 -> 78
            SlotHolder54 -> 79
            SlotHolder55 -> 80
            SlotHolder58 -> 81
            SlotHolder60 -> 82
            Slot83 -> 83
            Slot84 -> 84
            StateSlot20 -> 85
            StateSlot47 -> 86
            StateSlot53 -> 87
            StateSlot56 -> 88
            StateSlot61 -> 89
            Fern -> 90
            SlotHolder47 -> 91
            SlotHolder50 -> 92
            SlotHolder56 -> 93
            Slot94 -> 94
            ParamKeyHolder -> 95
            StateSlot21 -> 96
            Slot97 -> 97
            Slot98 -> 98
            SingletonSlot29 -> 99
            SingletonSlot31 -> 100
            Slot101 -> 101
            StateSlot52 -> 102
            StateSlot54 -> 103
            StateSlot59 -> 104
            Slot105 -> 105
            Oak -> 106
            Slot107 -> 107
            Slot108 -> 108
            StateSlot13 -> 109
            StateSlot37 -> 110
            Slot111 -> 111
            Slot112 -> 112
            Slot113 -> 113
            Slot114 -> 114
            SingletonSlot39 -> 115
            Slot116 -> 116
            StateSlot34 -> 117
            StateSlot35 -> 118
            StateSlot36 -> 119
            StateSlot60 -> 120
            Slot121 -> 121
            IrisHolder -> 122
            MicaHolder -> 123
            StateSlot55 -> 124
            SingletonSlot42 -> 125
            CachedFingerprintLoader -> 126
            TimestampSource -> 127
            CharTable -> 128
            Slot129 -> 129
            Slot130 -> 130
            ThreadIds -> 131
            Harbor -> 132
            Umber -> 133
            Teak -> 134
            Ulva -> 135
            Clover -> 136
            Daisy -> 137
            Harbor2 -> 138
            Ivy2 -> 139
            Pine2 -> 140
            SlotHolder5 -> 141
            MetricsSeries -> 142
            StateSlot46 -> 143
            Slot144 -> 144
            StateSlot58 -> 145
            Slot146 -> 146
            StateSlot10 -> 147
            StateSlot11 -> 148
            NectarHolder -> 149
            StateSlot63 -> 150
            GravelHolder -> 151
            StateSlot64 -> 152
            SlotHolder48 -> 153
            Thistle -> 154
            Juniper -> 155
            Iris -> 156
            StateSlot49 -> 157
            StateSlot48 -> 158
            LoamHolder -> 159
            Slot160 -> 160
            Slot161 -> 161
            StateSlot50 -> 162
            SingletonSlot47 -> 163
            Slot164 -> 164
            Slot165 -> 165
            Slot166 -> 166
            Slot167 -> 167
            Slot168 -> 168
            Slot169 -> 169
            Slot170 -> 170
            Slot171 -> 171
            Slot172 -> 172
            Slot173 -> 173
            Status -> 174
            Slot175 -> 175
            Slot176 -> 176
            Slot177 -> 177
            Slot178 -> 178
            Slot179 -> 179
            Slot180 -> 180
            Slot181 -> 181
            LocationFetcher -> 182
            LocationProvider -> 183
            Slot184 -> 184
            Slot185 -> 185
            Slot186 -> 186
            DisplayHolder -> 187
            BuildInfo -> 188
            CpuInfo -> 189
            CameraEnumerator -> 190
            GlEsVersionProvider -> 191
            Slot192 -> 192
            Slot193 -> 193
            InputDeviceData -> 194
            AndroidIdProvider -> 195
            TimeRange -> 196
            ChildrenProvider -> 197
            Slot198 -> 198
            InputDeviceCollector -> 199
            Slot200 -> 200
            Named -> 201
            DeviceInfo -> 202
            StorageResult -> 203
            KeyValuePair -> 204
            DescriptorProvider -> 205
            AgentPayload -> 206
            DeviceSignalCollector -> 207
            DependencyProvider -> 208
            SensorInfoProvider -> 209
            BoxedInteger -> 210
            StringValueHolder -> 211
            ItemListWrapper -> 212
            KeyPayload -> 213
            ValueSource -> 214
            StringHolder -> 215
            ItemListHolder -> 216
            ResultListHolder -> 217
            TokenHolder -> 218
            FilteredCpuInfo -> 219
            SystemProbe -> 220
            StringResolver -> 221
            TimestampHolder -> 222
            StringDecryptor -> 223
            PackageDataProvider -> 224
            ReflectiveStringDecoder2 -> 225
            PackagePermissions -> 226
            ValueHolder -> 227
            Slot228 -> 228
            MapProbe -> 229
            DeviceFingerprintCollector -> 230
            SignalCollector -> 231
            PermissionEntry -> 232
            Slot233 -> 233
            StringDecoder -> 234
            PermissionParser -> 235
            PhoneType -> 236
            TelephonyInfo -> 237
            Slot238 -> 238
            ReflectiveStringDecoder -> 239
            Kestrel -> 240
            Larch -> 241
            Slot242 -> 242
            RandomSource -> 243
            Slot244 -> 244
            ByteTransformer -> 245
            SlotHolder57 -> 246
            StateSlot41 -> 247
            FingerprintStore -> 248
            JsonSink -> 249
            ByteProcessor -> 250
            Slot251 -> 251
            AsyncResultSuccessOrFailure -> 252
            StateCodeMapper -> 253
            Slot254 -> 254
            Slot255 -> 255
            Slot256 -> 256
            Slot257 -> 257
            LocationRequest -> 258
            Slot259 -> 259
            Slot260 -> 260
            ResponseParserImpl -> 261
            Slot262 -> 262
            Slot263 -> 263
            Slot264 -> 264
            Slot265 -> 265
            DataState -> 266
            Flags -> 267
            QuillHolder -> 268
            NutmegHolder -> 269
            ReflectionProbe -> 270
            AccessHolder -> 271
            UplandHolder -> 272
            VelvetHolder -> 273
            JsonValueReader -> 274
            ValueSink -> 275
            DriftHolder -> 276
            UserProfiles -> 277
            LocationAccuracy -> 278
            StateSlot07 -> 279
            XteaCipher -> 280
            ByteCipher -> 281
            StateSlot23 -> 282
            StateSlot26 -> 283
            StateSlot27 -> 284
            StateSlot28 -> 285
            StateSlot30 -> 286
            StateSlot38 -> 287
            CharPermuter -> 288
            StateSlot43 -> 289
            StateSlot44 -> 290
            SlotHolder11 -> 291
            SlotHolder12 -> 292
            SlotHolder13 -> 293
            // Names are not ordered by code either. SlotHolder15 takes 294 and SlotHolder14 takes
            // 295, and further down Hazel2 gets 392 before Hazel gets 393.
            SlotHolder15 -> 294
            SlotHolder14 -> 295
            SlotHolder16 -> 296
            SlotHolder17 -> 297
            SlotHolder24 -> 298
            SlotHolder25 -> 299
            SlotHolder26 -> 300
            SlotHolder27 -> 301
            SlotHolder30 -> 302
            SlotHolder31 -> 303
            SlotHolder32 -> 304
            SlotHolder33 -> 305
            SlotHolder34 -> 306
            SlotHolder35 -> 307
            SlotHolder36 -> 308
            SlotHolder37 -> 309
            SlotHolder38 -> 310
            SlotHolder39 -> 311
            SlotHolder40 -> 312
            SlotHolder41 -> 313
            SlotHolder42 -> 314
            SlotHolder43 -> 315
            SlotHolder44 -> 316
            SlotHolder45 -> 317
            Willow -> 318
            Fennel -> 319
            Garnet -> 320
            Indigo -> 321
            Jasper -> 322
            Kelp -> 323
            Lotus -> 324
            Mica -> 325
            Nutmeg -> 326
            Opal -> 327
            Poplar -> 328
            Rowan -> 329
            Sorrel -> 330
            Vetch -> 331
            Yew -> 332
            Zinnia -> 333
            Alder -> 334
            Basil -> 335
            Flax -> 336
            Elder -> 337
            Gorse -> 338
            Granite -> 339
            Isthmus -> 340
            Juniper2 -> 341
            SlotHolder8 -> 342
            SlotHolder9 -> 343
            SlotHolder10 -> 344
            Kestrel2 -> 345
            Lantern -> 346
            Meadow -> 347
            Pillar -> 348
            Quarry -> 349
            Upland -> 350
            Valley -> 351
            Willow2 -> 352
            Yarrow2 -> 353
            Zephyr2 -> 354
            Alder2 -> 355
            Dogwood -> 356
            Elm2 -> 357
            Fern2 -> 358
            Gorse2 -> 359
            Garnet2 -> 360
            SlotHolder51 -> 361
            SlotHolder59 -> 362
            SlotHolder18 -> 363
            SlotHolder19 -> 364
            SlotHolder20 -> 365
            SlotHolder21 -> 366
            SlotHolder22 -> 367
            SlotHolder23 -> 368
            SlotHolder29 -> 369
            SlotHolder28 -> 370
            SlotHolder46 -> 371
            SlotHolder6 -> 372
            SlotHolder7 -> 373
            SlotHolder53 -> 374
            Slot375 -> 375
            LocationPermissionProvider -> 376
            ContextInfo -> 377
            KnollHolder -> 378
            StateSlot08 -> 379
            StateSlot29 -> 380
            Kale -> 381
            Falcon -> 382
            Heath -> 383
            Ivy -> 384
            Jade -> 385
            Orchard -> 386
            Birch -> 387
            Cedar -> 388
            SlotHolder52 -> 389
            Hyacinth -> 390
            ValueResolver -> 391
            // A trailing 2 does not mean a code near the unnumbered name. Hazel2 and Hazel sit
            // side by side, but Pine is 73 and Pine2 is 140, and Umber is 133 and Umber2 is 405.
            Hazel2 -> 392
            Hazel -> 393
            Nectar2 -> 394
            Vetch2 -> 395
            Wattle -> 396
            Xylem -> 397
            Acacia2 -> 398
            Balsa -> 399
            Zinnia2 -> 400
            Yew2 -> 401
            Quince -> 402
            Rowan2 -> 403
            Thistle2 -> 404
            Umber2 -> 405
            Sorrel2 -> 406
            Fennel2 -> 407
            Clover2 -> 408
            Echo -> 409
            Daisy2 -> 410
            Rampart -> 411
            Tundra -> 412
            Summit -> 413
            Beryl -> 414
            Cobalt -> 415
            Elm -> 416
            Dahlia -> 417
            Xenon -> 418
            Yarrow -> 419
            Zephyr -> 420
            Acacia -> 421
            Kelp2 -> 422
            Jasmine -> 423
            Maple2 -> 424
            Laurel -> 425
            Oak2 -> 426
            Nettle -> 427
            Wren -> 428
            SableHolder -> 429
            CedarHolder -> 430
            // 431 is the highest code. A new entry should take 432 to keep the range dense and
            // one-to-one. Reusing any lower number would clash with an existing entry.
            BrambleHolder -> 431
        }

    /**
     * The companion holds the one codec shared by every entry, so all entries reach the same
     * instance through SlotRegistry.codec.
     */
    companion object {
        /**
         * lazy in its default synchronized mode runs SessionFactory.instance() at most once on
         * success, even if several threads read codec.value first at the same moment. If the call
         * throws, the failure is not stored, and the next read of value runs the call again. The
         * property exposes the Lazy rather than the value, so callers can check isInitialized
         * without starting the call.
         */
        val codec: Lazy<XorPayloadCodec> = lazy { SessionFactory.instance() }
    }
}
