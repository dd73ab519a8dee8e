/*
 * Gson model of one evaluation result entry. equals, hashCode and toString all use the same five
 * fields, including the private testPaperId and name, which have no accessor here.
 */
package cn.com.obdarix.shuxiaotong.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 专项点评实体
 */
class EvaluationModel {
    @SerializedName("test_paper_id")
    private var testPaperId: String? = null //id

    @SerializedName("title")
    var title: String? = null //名称

    @SerializedName("create_time_fromat")
    var createTime: String? = null //创建时间

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("url")
    var url: String? = null //点评结果链接

    override fun equals(other: Any?): Boolean {
        return this === other || (other is EvaluationModel
                && this.testPaperId == other.testPaperId
                && this.title == other.title
                && this.createTime == other.createTime
                && this.name == other.name
                && this.url == other.url)
    }

    /**
     * Null fields contribute 0, so an entry with all five fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = testPaperId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the field names: testPaperId prints as id and createTime as time.
     */
    override fun toString(): String {
        return "EvaluationModel(id=$testPaperId, title=$title, time=$createTime, name=$name, url=$url)"
    }
}
