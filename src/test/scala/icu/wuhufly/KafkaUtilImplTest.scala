/*
 * Runs the Kafka helper against an embedded broker: local one-task Flink jobs write strings to
 * topic t, and reading jobs must see earlier records from the earliest offset but only later ones
 * from the latest.
 */
package icu.wuhufly

import io.github.embeddedkafka.{EmbeddedKafka, EmbeddedKafkaConfig}
import org.apache.flink.api.common.eventtime.WatermarkStrategy
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment.createLocalEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test

class KafkaUtilImplTest {
  private val util = new KafkaUtilImpl
  private def write(values: String*): Unit = {
    val env = createLocalEnvironment(1)
    env.fromElements(values: _*).sinkTo(util.writeToKafka("t"))
    env.execute()
  }
  private def read(earliest: Boolean) = createLocalEnvironment(1)
    .fromSource(util.readFromKafka("t", earliest), WatermarkStrategy.noWatermarks[String](), "t").executeAndCollect()

  @Test(timeout = 60000)
  def writesThenReadsFromEarliestOrLatest(): Unit = {
    EmbeddedKafka.start()(EmbeddedKafkaConfig(kafkaPort = 9092))
    write("a", "b")
    val all = read(true)
    assertEquals(Seq("a", "b"), Seq(all.next(), all.next()))
    all.close()
    val latest = read(false)
    // Pauses so the latest-offset reader is running before c is written; otherwise c could fall
    // before its start.
    Thread.sleep(5000)
    write("c")
    assertEquals("c", latest.next())
  }
}
