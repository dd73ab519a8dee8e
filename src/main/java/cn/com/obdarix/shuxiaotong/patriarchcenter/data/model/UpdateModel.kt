/*
 * Holds version details read by Gson from the keys version, description, prompt_version and
 * forced_version, all kept as strings. No version comparison happens here; callers get the raw
 * strings and must parse them. equals and hashCode use all four fields.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.model

import com.google.gson.annotations.SerializedName

class UpdateModel {
    @SerializedName("version")
    var version: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("prompt_version")
    var promptVersion: String? = null
        private set

    @SerializedName("forced_version")
    var forcedVersion: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UpdateModel) {
            val model = other
            return version == model.version
                    && description == model.description
                    && promptVersion == model.promptVersion
                    && forcedVersion == model.forcedVersion
        }
        return false
    }

    /**
     * Folds the four fields with factor 31 in declaration order, using 0 for each null, which
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (promptVersion?.hashCode() ?: 0)
        result = 31 * result + (forcedVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateModel(" +
                "version=" + version +
                ", description=" + description +
                ", promptVersion=" + promptVersion +
                ", forcedVersion=" + forcedVersion +
                ')'
    }
}
