/*
 * Names a topic, leaving partition count and replication factor to broker defaults.
 */
package com.gallaren.kafka;

import java.util.Optional;

import org.apache.kafka.clients.admin.NewTopic;

public class TopicDefinition extends NewTopic {

  public TopicDefinition(String name) {
    super(name, Optional.empty(), Optional.empty());
  }

}
