"""Stand-in for the MDP JSON feed ("Fishnet", https://<feedHost>/<feedRoute>/<client>/<lang>/<zone>/gismo/<route>) that
the sports data SDK's data controllers call (obraria/sdk/Api.fishnetRequest, FishnetRouter). The route after
'gismo/' is '<event>/<arguments...>'; data/feed/<event>.json holds that event's data keyed by its arguments joined
with '/' ("" when it has none). Answers the feed envelope {"queryUrl", "doc": [{"event", "_dob", "_maxage",
"data"}]}; crest images (<crestRoute>/<size>/<id>.png) are the files data/feed/<crestRoute>/[<size>/]<id>.png,
tournament logos (get/image?type=&id=, with a Bearer token) data/feed/images/<type>/<id>.png; an unknown event or
argument answers an 'exception' doc, as the feed does. <client>/lmt?matchId=&logoPitch=&logoSide=&logoPanel=
answers the live match tracker's page of that client for that match (the app's LmtWidgetView loads it): the frame
that the tracker's own script (the outside widget's renderer, not served here) draws into."""
import html, time
from common import Backend, Reply, reply_json


class Feed(Backend):
    name = 'feed'

    def image(self, *rels):
        import os
        for rel in filter(None, rels):
            p = os.path.normpath(self.file(rel))
            if p.startswith(os.path.normpath(self.dir) + os.sep) and os.path.isfile(p):
                return Reply(200, open(p, 'rb').read(), 'image/png')
        return reply_json({'error': 'no image ' + rels[0]}, 404)

    def handle(self, req):
        i = req.path.find('/gismo/')
        if i < 0 and req.path.endswith('/get/image'):  # tournament logos: ?type=&id=&size=, with the MDP token
            if not req.bearer():
                return reply_json({'error': 'token missing'}, 401)
            return self.image('images/%s/%s.png' % (req.arg('type', default=''), req.arg('id', default='')))
        if i < 0 and req.path.endswith('/lmt'):
            return self.tracker(req.path.strip('/').split('/')[0], req.arg('matchId', default=''))
        if i < 0 and req.path.endswith('.png'):  # crests: <crestRoute>/<size>/<id>.png, else <crestRoute>/<id>.png
            rel = req.path.strip('/')
            parts = rel.split('/')
            return self.image(rel, '/'.join(parts[:-2] + parts[-1:]) if len(parts) > 2 else None)
        return self.answer(req.path[i + 7:] if i >= 0 else req.path.strip('/'))

    def tracker(self, client, match):
        names = (html.escape(client), html.escape(match))
        body = ('<html><head><title>Live match tracker</title></head><body><div class="lmt" data-client="%s" '
                'data-match="%s"></div></body></html>' % names)
        return Reply(200, body.encode('utf-8'), 'text/html; charset=utf-8')

    def answer(self, route):
        """The feed envelope for '<event>/<arguments...>' (also the MDP's playback route, see mdp.py)."""
        event, _, args = route.strip('/').partition('/')
        table = self.load(event + '.json') if event and '.' not in event else None
        now = int(time.time())
        if table is None or args not in table:
            doc = {'event': 'exception', '_dob': now, '_maxage': 0,
                   'data': {'name': 'exception', 'message': 'unknown request: ' + route}}
            return reply_json({'queryUrl': route, 'doc': [doc]}, 200)
        return reply_json({'queryUrl': route, 'doc': [{'event': event, '_dob': now, '_maxage': 60,
                                                       'data': table[args]}]})
