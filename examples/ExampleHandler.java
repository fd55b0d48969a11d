import com.fenvadex.functions.runtime.Context;
import com.fenvadex.functions.runtime.Request;
import com.fenvadex.functions.runtime.RequestHandler;
import com.fenvadex.functions.runtime.Response;

/**
 * An example function: answers with the context's function name, version and invocation id, and
 * the user document whose key is the request's payload.
 */
public class ExampleHandler implements RequestHandler {

    @Override
    public Response handleRequest(Request request, Context context) {
        Response response = new Response();
        response.setPayload(String.format("%s v%d, invocation %s: %s", context.getFunctionName(),
                context.getFunctionVersion(), context.getInvocationId(), context.getDoc(request.getPayload())));
        return response;
    }

    /**
     * Plays the platform's part: fills a Context, calls the handler with args[0] as the payload.
     */
    public static void main(String[] args) {
        Context context = new Context();
        context.setFunctionName("example");
        context.setFunctionVersion(1);
        context.setInvocationId("local-1");
        Request request = new Request();
        request.setPayload(args[0]);
        System.out.println(new ExampleHandler().handleRequest(request, context).getPayload());
    }
}
