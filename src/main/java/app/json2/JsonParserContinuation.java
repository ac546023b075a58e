/*
 * Resumption object for JsonDecoder.decode: invokeSuspend records the incoming result and passes
 * this same object back into decode, leaving the other public fields unchanged for decode to read.
 */
package app.json2;

import parsing.ParserContext;
import coroutine.ContinuationCallback;
import coroutine.CoroutineContinuation;

import java.util.LinkedHashMap;

public final class JsonParserContinuation extends CoroutineContinuation {
   public final JsonDecoder outer;
   public Object result;
   public int state;
   public LinkedHashMap fields;
   public ParserContext parserContext;
   public JsonDecoder decoder;
   public String key;

   public JsonParserContinuation(JsonDecoder outer, ContinuationCallback completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set and the lower bits of state are kept, so decode sees both the
      // earlier state value and the flag.
      this.state |= Integer.MIN_VALUE;
      return JsonDecoder.decode(this.outer, null, this);
   }
}
