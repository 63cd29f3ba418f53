/*
 * Holds ListPacking entries alongside the Tag entries in not_in_packing, with no defaults.
 */
package com.norbeto.reader.lc.model

data class DeliveryResults(
    val list_packing:ArrayList<ListPacking>,
    val not_in_packing:ArrayList<Tag>
)
