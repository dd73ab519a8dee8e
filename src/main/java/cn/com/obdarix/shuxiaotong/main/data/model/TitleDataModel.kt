/*
 * Pairs a title name with a flag telling whether it has an action.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

data class TitleDataModel (val name: String, val hasAction: Boolean){
    override fun toString(): String {
        return "TitleDataModel(name=$name, hasAction=$hasAction)"
    }
}
