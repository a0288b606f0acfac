package com.ai.chatbot.image.generator.news2;

public final class FactorySupplier
  implements c9.a_2 {
  /**
   * Chooses what invoke returns. It is fixed at construction.
   */
  public final int kind;
  
  public FactorySupplier(int i) {
    this.kind = i;
  }
  
  @Override
  public final Object invoke()
  {
    // Kind 0 builds the news service and kind 1 returns the ad-dismissed default. Every other
    // value, including negatives, returns the ad-loaded default.
    switch (kind)
    {
    default: 
      return com.quadevex.mainadsmodule.intersititial_ad.builder.UnifiedInterstitialAd.defaultOnAdLoaded();
    case 1: 
      return com.quadevex.mainadsmodule.intersititial_ad.builder.UnifiedInterstitialAd.defaultOnAdDismissed();
    case 0: 
      return RetrofitClientNews.createService();
    }
  }
}
