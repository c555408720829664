/*
 * Declares how a Kafka topic becomes a Flink source or sink of strings.
 */
package icu.wuhufly

import org.apache.flink.connector.kafka.sink.KafkaSink
import org.apache.flink.connector.kafka.source.KafkaSource

trait KafkaUtil {
  def readFromKafka(topic: String, isNeedEarliestOffset: Boolean): KafkaSource[String]

  def writeToKafka(topic: String): KafkaSink[String]
}
