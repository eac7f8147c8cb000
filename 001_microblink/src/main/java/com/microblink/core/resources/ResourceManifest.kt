/*
 * Holds a fixed table of core resource files, each name paired with its expected hash as a
 * 64-character hex string.
 */
package com.microblink.core.resources

/**
 * Maps core resource file names to their expected hashes.
 */
internal object ResourceManifest {

    /**
     * The table has 20 entries: 18 names use the Model_ prefix with an .rtttl extension, one is a
     * .bin file and one is a .zzip file. A map built with mapOf keeps insertion order when
     * iterated. The declared type is the read-only Map, so callers cannot add or remove entries
     * through it. A name that is not in the table gives null from get, so every lookup has to
     * handle a missing entry. Because the map lives in an object, it is built once, on first
     * access to ResourceManifest, and that single instance is shared by every caller.
     */
    internal val resources: Map<String, String> = mapOf(
        "Model_38a69625879a5def5ed58d768f00e49df43fce8fc74c2e37099b680b526b96df.rtttl" to "67bb9bfcb5db0cbb956b67d40e5a6fc101d7e92dd03078703c9d4c93bd21cee8",
        "Model_93607315418f2c5d3abec06d0b2a81e69abeb1b8d0506ed6373d7d74bd5e4b05.rtttl" to "79bb41b564a2904e832fd6d6610b20308210293a89a47e606e96197bc7d84cda",
        "Model_8c7727da554fd257fa758787ca3d0f517b47f6c5ba791792f516da7dd210fde8.rtttl" to "637c348c0f5940c4edeb50b1dbf5e5574b97060ab373fed9667e4762375e3248",
        "Model_07c7ab860e77ec2e92bb822f6d62424b8595a5beb4340f6b2f7f6a4cffa5d050.rtttl" to "ffb65e14de57564460d5cc2bd68785d315e6c8b7a8cae2b56792b080075a5561",
        "Model_bafe286f878a41ed7fb28c49fee65824638a53f5c05bb6540096a0bd15f55415.rtttl" to "9fe9312cb0c1954363eec28ef2c181378ba6aeffa0177606de7bb6008ba87298",
        "Model_faf688599c7e261a2a7404730f69ed029115bb0d3e7a3657731d88e701720efe.rtttl" to "7e608a509c1413f33df020c79d6276fec2e6d8c4d4b72766a6c020efb42b43cf",
        "Model_f531088a1f65a31d6ba039e09446fe24c18360080fec3792308ac01514803620.rtttl" to "403290ec4e4b5987cd36e5c930d6563bb35e94ff8b1884132503cb324c5899d2",
        "Model_e7cd6730eb024801e7309b9c7b5654e684d9c4563935cf64617e16d6c750790a.rtttl" to "d0a8d01aaf14935435d857324430eb0638b265073e57ea5c0f8dac053d1b640c",
        "Model_f2874f5766b779c063dbe30467979163497dc4b29c43bab23d70c798ee32993a.rtttl" to "e07141ce6e363a2c7718ee8dc8bdee275c0947c0812ce56044ec03d8064a7c3a",
        "Model_36d8e94f4cb46097bd6b7385f2aa91fcdee1a5fefeec59e56d1b9e82c94b00a7.rtttl" to "43eb07f0ad07e4a0dd2b5d8973fae1b0c66e586838da4b6eb85655aea4b75b69",
        "serialized_embedder_db_1.10.bin" to "1d699ae3a62ad23bae635d945016775f9e352ee8db5d0cb4d88b58aebbc609c7",
        "Model_e89a89677e2469c66d02864bd83e04ceb72f0c95cd943b883875f8796b370495.rtttl" to "680d1482f44fb172d14ef265ea4207e3c65e2804cb7439fa7b86e3840d4f4883",
        "Model_36fe2b262231378031366de1c6b94db590b4415d21d4b42b7dab50968a26519c.rtttl" to "09b8d6e847be264f245c95821f4625d00f4faf276538cc4609ffdc06eac6f0ed",
        "Model_2880751121560047e6dc571bc8ff4683aeb863886f7c0789234594ceb1e23577.rtttl" to "a9501dd262ffd1a74cf73304d1a6c258ef42c79305cf6bc2222bd7bb9d42364f",
        "Model_8326c5065a6d8451d6d004db73babf4a4a9f502c68643a14934cc098d04bf44f.rtttl" to "a92a1867405dc9019231b2eaa1a1e4572975d20aee997b231b8bddc9e4f1185c",
        "Model_a1516add883f909ebecf9b565238086f8f31bbb3e7fb2113258e3ae7c659555e.rtttl" to "e327f3c9da2e4d5e2be98195b24aabae557ec3cfb99b91e5630d7efab8ef93d8",
        "Model_473ac5f5e256623c0a6b282698c1f1b033b9fb5359e6aa142e9fb4a4022afe4e.rtttl" to "8bece4d92f69a65e3611d9a0da87d1bf337003195f62ce0caf0d02a3277d410b",
        "ccc_lookup_table.zzip" to "25fcbe37707d6bd1f4e0dbc7032700b1099d4b82a5fac20770133834a5431d60",
        "Model_b452fd3cd4037080cfcb4c423dba5bc58c8ceafc28427fdf9c5778fb353f088e.rtttl" to "180119c1917935b4c0a44793d1bf3a7f4afdfae2b24ba95932e6781d48a43127",
        "Model_3b11c3ffacbbf390b932fb9a7024f1a0016f66281ea8c790f8b5903374ad89c2.rtttl" to "b4d598a0f368c1accbf2d0b5342517035c25fe4197570f69990ba48f8c02a67c"
    )

}
