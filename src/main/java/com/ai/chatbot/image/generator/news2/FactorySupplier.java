/*
 * Kotlin Function0 whose invoke result depends on kind: 0 returns the result of
 * RetrofitClientNews.INSTANCE.getInstance(), and any other value returns Unit.
 */
package com.ai.chatbot.image.generator.news2;

public final class FactorySupplier
  implements kotlin.jvm.functions.Function0 {
  public final int kind;
  
  public FactorySupplier(int i) {
    this.kind = i;
  }
  
  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    default: 
      return kotlin.Unit.INSTANCE;
    case 1: 
      return kotlin.Unit.INSTANCE;
    case 0: 
      return RetrofitClientNews.INSTANCE.getInstance();
    }
  }
}
