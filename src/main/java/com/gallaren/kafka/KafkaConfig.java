/*
 * Collects the topic of every TopicConsumer bean into a NewTopics bean, which KafkaAdmin creates
 * on the broker when missing, and imports the message sender bean.
 */
package com.gallaren.kafka;

import com.gallaren.kafka.producer.KafkaMessageSender;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.kafka.core.KafkaAdmin;

@Configuration
@Import(KafkaMessageSender.class)
public class KafkaConfig {

  @Bean
  public KafkaAdmin.NewTopics topicDefinitions(ObjectProvider<TopicConsumer> topicConsumers) {
    // With no TopicConsumer beans the stream is empty and no topics are declared.
    return new KafkaAdmin.NewTopics(
        topicConsumers.stream().map(TopicConsumer::topic).toArray(TopicDefinition[]::new));
  }

}
