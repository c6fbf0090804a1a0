package com.gallaren.kafka;

/**
 *
 * Interface com definicao dos topicos suportados pela app
 *
 */
public interface TopicConsumer {

  /**
   * Each implementation returns a single TopicDefinition describing the topic it declares.
   */
  TopicDefinition topic();

}
