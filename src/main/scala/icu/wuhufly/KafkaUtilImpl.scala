/*
 * Builds Flink Kafka connectors for plain string messages. readFromKafka returns a source that
 * reads one topic's message values, starting from either the earliest or the latest offset.
 * writeToKafka returns a sink that writes strings as record values to one topic. Both use the same
 * three-broker bootstrap list.
 */
package icu.wuhufly

import org.apache.flink.api.common.serialization.SimpleStringSchema
import org.apache.flink.connector.kafka.sink.KafkaRecordSerializationSchemaBuilder
import org.apache.flink.connector.kafka.source.enumerator.initializer.OffsetsInitializer
import org.apache.flink.connector.kafka.source.{KafkaSource, KafkaSourceBuilder}
import org.apache.flink.connector.kafka.sink.KafkaSink

class KafkaUtilImpl extends KafkaUtil with Serializable {

  override def readFromKafka(topic: String, isNeedEarliestOffset: Boolean): KafkaSource[String] = {
    val builder: KafkaSourceBuilder[String] = KafkaSource.builder[String]
      .setBootstrapServers("master:9092,slave1:9092,slave2:9092")
      .setTopics(topic)
      .setValueOnlyDeserializer(new SimpleStringSchema())
    // True replays the history the topic still holds; false reads only messages that arrive after
    // the job starts.
    if(isNeedEarliestOffset){
      builder.setStartingOffsets(OffsetsInitializer.earliest()).build()
    }else {
      builder.setStartingOffsets(OffsetsInitializer.latest).build()
    }
  }

  override def writeToKafka(topic: String): KafkaSink[String] = {
      KafkaSink.builder[String]()
        .setBootstrapServers("master:9092,slave1:9092,slave2:9092")
        .setRecordSerializer(new KafkaRecordSerializationSchemaBuilder()
          .setTopic(topic)
          .setValueSerializationSchema(new SimpleStringSchema)
      .build()
    ).build()
  }
}
