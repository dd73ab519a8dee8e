package cn.com.obdarix.shuxiaotong.speechevaluator.iflytek.ise.result

/**
 * 评测结果：讯飞评测 xml 中带分数的那一层（rec_paper 下的 read_xxx 节点）
 */
class Result {
    //总分
    var totalScore: Float = 0f
    //流畅度分
    var fluencyScore: Float = 0f
    //完整度分
    var integrityScore: Float = 0f
    //声韵分，与总分一起算准确度
    var accuracyFactor: Float = 0f
}
