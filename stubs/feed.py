"""Stand-in for the MDP JSON feed ("Fishnet", https://<feedHost>/<feedRoute>/<client>/<lang>/<zone>/gismo/<route>) that
the sports data SDK's data controllers call (obraria/sdk/Api.fishnetRequest, FishnetRouter). The route after
'gismo/' is '<event>/<arguments...>'; data/feed/<event>.json holds that event's data keyed by its arguments joined
with '/' ("" when it has none). Answers the feed envelope {"queryUrl", "doc": [{"event", "_dob", "_maxage",
"data"}]}; crest images (<crestRoute>/<size>/<id>.png) are the files of data/feed/; an unknown event or argument
answers an 'exception' doc, as the feed does."""
import time
from common import Backend, Reply, reply_json


class Feed(Backend):
    name = 'feed'

    def handle(self, req):
        i = req.path.find('/gismo/')
        if i < 0 and req.path.endswith('.png'):  # crests: <crestRoute>/<size>/<id>.png from data/feed/
            import os
            p = os.path.normpath(self.file(req.path.lstrip('/')))
            if p.startswith(os.path.normpath(self.dir)) and os.path.isfile(p):
                return Reply(200, open(p, 'rb').read(), 'image/png')
            return reply_json({'error': 'no image ' + req.path}, 404)
        route = req.path[i + 7:] if i >= 0 else req.path.strip('/')
        event, _, args = route.strip('/').partition('/')
        table = self.load(event + '.json') if event and '.' not in event else None
        now = int(time.time())
        if table is None or args not in table:
            doc = {'event': 'exception', '_dob': now, '_maxage': 0,
                   'data': {'name': 'exception', 'message': 'unknown request: ' + route}}
            return reply_json({'queryUrl': route, 'doc': [doc]}, 200)
        return reply_json({'queryUrl': route, 'doc': [{'event': event, '_dob': now, '_maxage': 60,
                                                       'data': table[args]}]})
